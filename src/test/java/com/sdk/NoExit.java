/*
 * Installs a security manager around each test that permits every check but turns any exit into
 * Exit, then restores whichever manager was there before. JUnit calls before and after around each
 * test because this is an ExternalResource rule.
 */
package com.sdk;

import java.security.Permission;

import org.junit.rules.ExternalResource;

/**
 * Turns System.exit into an {@link Exit} thrown to the test, so the app's own exits do not end the
 * test run.
 */
final class NoExit extends ExternalResource {
    /**
     * Being unchecked, it leaves System.exit and reaches the test's assertThrows without any
     * throws clause in the app's code.
     */
    static final class Exit extends SecurityException {
        Exit() {
            super("System.exit");
        }
    }

    private SecurityManager previous;

    @Override
    protected void before() {
        previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
    }

    @Override
    protected void after() {
        System.setSecurityManager(previous);
    }
}
