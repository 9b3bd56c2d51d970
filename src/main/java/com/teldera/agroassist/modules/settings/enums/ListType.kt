/*
 * Row kinds for a list; AreaAdapter uses each ordinal as its view type.
 */
package com.teldera.agroassist.modules.settings.enums

enum class ListType {
    HEADER,
    LISTITEM
}
