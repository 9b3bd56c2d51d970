package com.teldera.agroassist.modules.calendar

val TreatmentFragmentOnClick13 =
    { }
