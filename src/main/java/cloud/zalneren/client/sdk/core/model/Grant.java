/*
 * Pairs a grantee, held as an Owner, with a permission and a grant type from the imported
 * AccessControlList. It is a mutable bean, filled either through setters after the no-argument
 * constructor or all at once through the other constructors.
 */
package cloud.zalneren.client.sdk.core.model;

import com.xiaomi.infra.galaxy.fds.model.AccessControlList;

public class Grant {
    private Owner grantee;

    private AccessControlList.Permission permission;

    private AccessControlList.GrantType grantType;

    /**
     * Leaves all three fields null until the setters run.
     */
    public Grant() {

    }

    public Owner getGrantee() {
        return this.grantee;
    }

    public AccessControlList.Permission getPermission() {
        return this.permission;
    }

    public AccessControlList.GrantType getGrantType() {
        return this.grantType;
    }

    public void setGrantee(Owner grantee) {
        this.grantee = grantee;
    }

    public void setPermission(AccessControlList.Permission permission) {
        this.permission = permission;
    }

    public void setGrantType(AccessControlList.GrantType grantType) {
        this.grantType = grantType;
    }

    /**
     * Delegates to the three-argument constructor with grant type USER, so a grant built this way
     * starts with that type rather than null.
     */
    public Grant(Owner grantee, AccessControlList.Permission permission) {
        this(grantee, permission, AccessControlList.GrantType.USER);
    }

    public Grant(Owner grantee, AccessControlList.Permission permission, AccessControlList.GrantType grantType) {
        this.grantee = grantee;
        this.permission = permission;
        this.grantType = grantType;
    }
}
