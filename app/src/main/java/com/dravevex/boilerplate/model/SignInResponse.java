/*
 * Holds a sign-in reply that Gson fills from the JSON keys success, result, category, message and
 * token. The getters expose these values, and the user is taken from the first element of the
 * result list.
 */
package com.dravevex.boilerplate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravevex.boilerplate.model.user.UserResponse;

import java.io.Serializable;
import java.util.List;

public class SignInResponse implements Serializable {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("result")
    @Expose
    private List<UserResponse> results;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("token")
    @Expose
    private String token;

    public boolean isSuccess() {
        return success;
    }

    public String getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns only the first user. An empty list throws IndexOutOfBoundsException, and a missing
     * result key leaves the list null, so this throws NullPointerException.
     */
    public UserResponse getUser() {
        return results.get(0);
    }
}
