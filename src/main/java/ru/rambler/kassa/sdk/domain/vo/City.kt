/*
 * Immutable city value built only through its Builder, since the constructor is private. Each val
 * copies the builder's field once at build time, so changing the builder afterwards leaves built
 * cities unchanged.
 */
package ru.rambler.kassa.sdk.domain.vo

class City private constructor(builder: Builder) {
    val name = builder.name
    val id = builder.id
    val timestamp = builder.timestamp
    val latitude = builder.latitude
    val longitude = builder.longitude
    val position = builder.position

    class Builder {
        /**
         * Until a setter is called, name stays null and the numeric fields stay zero, so an unset
         * city sits at latitude and longitude 0.0.
         */
        internal var name: String? = null
        internal var id = 0
        internal var timestamp = 0L
        internal var latitude = 0.0
        internal var longitude = 0.0
        internal var position = 0

        fun name(value: String) = apply { name = value }
        fun id(value: Int) = apply { id = value }
        fun timestamp(value: Long) = apply { timestamp = value }
        fun latitude(value: Double) = apply { latitude = value }
        fun longitude(value: Double) = apply { longitude = value }
        fun position(value: Int) = apply { position = value }
        fun build() = City(this)
    }
}
