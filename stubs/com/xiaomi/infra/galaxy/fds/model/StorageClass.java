package com.xiaomi.infra.galaxy.fds.model;

/**
 * Stand-in for the Galaxy FDS object-store SDK's storage class of an object (the vendor's SDK, not
 * used here): only the type cloud.zalneren's ObjectMetadata keeps; nothing in the app sets one.
 */
public enum StorageClass {
}
