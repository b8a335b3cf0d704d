package com.xiaomi.infra.galaxy.fds.model;

/**
 * Stand-in for the Galaxy FDS object-store SDK's access-control model (the vendor's SDK, not used
 * here): only the types cloud.zalneren's Grant names. Nothing in the app grants anything yet, so the
 * permission type has no values of its own; a grant is to a user unless it says otherwise.
 */
public class AccessControlList {

    public enum Permission {
    }

    public enum GrantType {
        USER
    }
}
