package com.drarerix.camera.beans;

/**
 * The app's data sent to the server.
 */
public class AppEntity {

    /**
     * A user's feedback: what they wrote and how to reach them.
     */
    public static class Feedback {
        public String content;
        public String contact;
    }
}
