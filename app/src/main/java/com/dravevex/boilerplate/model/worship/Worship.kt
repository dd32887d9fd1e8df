/*
 * Holds one Worship record as an immutable, Serializable value that can only be created through
 * the nested Builder, since its constructor is private. Callers chain setters, each returning the
 * same builder, and finish with build, which copies whatever the builder holds at that moment.
 */
package com.dravevex.boilerplate.model.worship

import java.io.Serializable

class Worship private constructor(
    val id: Int,
    val name: String,
    val icon: Int,
    val iconBackground: String,
    val description: String,
    val createdAt: String,
    val updatedAt: String
) : Serializable {

    class Builder {
        /**
         * Anything not set keeps its default: 0 for id and icon, and an empty string for every
         * other field.
         */
        private var id = 0
        private var name = ""
        private var icon = 0
        private var iconBackground = ""
        private var description = ""
        /**
         * createdAt and updatedAt are plain strings, and nothing here parses or checks their
         * format, so any text passes through to build.
         */
        private var createdAt = ""
        private var updatedAt = ""

        fun setId(id: Int): Builder {
            this.id = id
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setIcon(icon: Int): Builder {
            this.icon = icon
            return this
        }

        fun setIconBackground(iconBackground: String): Builder {
            this.iconBackground = iconBackground
            return this
        }

        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun setCreatedAt(createdAt: String): Builder {
            this.createdAt = createdAt
            return this
        }

        fun setUpdatedAt(updatedAt: String): Builder {
            this.updatedAt = updatedAt
            return this
        }

        /**
         * Each call yields a new instance, so setter calls made later on the same builder leave
         * objects that were already built unchanged.
         */
        fun build(): Worship {
            return Worship(
                id,
                name,
                icon,
                iconBackground,
                description,
                createdAt,
                updatedAt
            )
        }
    }
}
