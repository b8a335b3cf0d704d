/*
 * Abstract LoginCredential subtype whose name argument becomes the credential's provider.
 */
package app.account.session

abstract class AbstractLoginCredential : LoginCredential {

    constructor(name: String, sid: String) : super(name, sid)

}
