package com.lanvilia.model;

/**
 * Reply of free_repost.php, read by Gson from {"message": "..."}.
 */
public class ResponceModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
