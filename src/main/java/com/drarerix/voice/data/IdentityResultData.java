/*
 * Holds an identity check result as a String field.
 */
package com.drarerix.voice.data;

public class IdentityResultData {

    /**
     * A String rather than a boolean, so callers compare text to decide the outcome.
     */
    public String passed;

}
