/* Stand-in for the Firebase sign-in service's result of a sign-in (see FirebaseAuth). */
package com.google.firebase.auth;

/**
 * Only getUser is declared here, unlike Firebase's AuthResult, which also offers
 * getAdditionalUserInfo and getCredential.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
