/*
 * Lets any implementer hand out a LoginSession.Callback on request through one getter.
 */
package app.account.callback;

import app.account.session.LoginSession;

public interface ResultProvider {
    LoginSession.Callback getResult();
}
