/*
 * Captures the StaticDatas type as a Gson TypeToken for JSON conversion.
 */
package com.teldera.agroassist.models

import com.google.gson.reflect.TypeToken

class StartDbTypeToken() : TypeToken<StaticDatas>()
