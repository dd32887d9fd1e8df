/*
 * Carries a user's profile as an immutable, Serializable value that can only be created through
 * its nested Builder, since the constructor is private. Callers chain setters, each of which
 * changes the builder and returns that same builder, then call build to copy the current values
 * into a new instance.
 */
package com.dravevex.boilerplate.model.user

import java.io.Serializable

class UserPreferences private constructor(
    val id: Int,
    val email: String,
    val name: String,
    val username: String,
    val photo: String,
    val phone: String,
    val password: String
) : Serializable {

    class Builder {
        /**
         * Fields that are never set keep these defaults, so build cannot fail: id is 0 and every
         * string is empty.
         */
        private var id = 0
        private var email = ""
        private var name = ""
        private var username = ""
        private var photo = ""
        private var phone = ""
        private var password = ""

        fun setId(id: Int): Builder {
            this.id = id
            return this
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setUsername(username: String): Builder {
            this.username = username
            return this
        }

        fun setPhoto(photo: String): Builder {
            this.photo = photo
            return this
        }

        fun setPhone(phone: String): Builder {
            this.phone = phone
            return this
        }

        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        /**
         * Can be called more than once; each call copies the builder's current values into a fresh
         * object.
         */
        fun build(): UserPreferences {
            return UserPreferences(
                id,
                email,
                name,
                username,
                photo,
                phone,
                password
            )
        }
    }
}
