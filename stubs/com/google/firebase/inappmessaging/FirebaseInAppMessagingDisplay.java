// Stand-in for Firebase In-App Messaging's display interface (not served here): a display is
// handed each message to show, with its callbacks.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(n8.h_2 message, y7.o callbacks);
}
