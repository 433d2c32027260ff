package com.drarerix.camera.beans;

/** The app's data sent to the server. */
public class AppEntity {

    public static class Feedback {
        public String content;
        public String contact;
    }
}
