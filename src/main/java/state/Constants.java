/*
 * Holds one SharedLock, created when the interface initializes and shared through LOCK.
 */
package state;

import shared.SharedLock;

public interface Constants {
    SharedLock LOCK = new SharedLock();
}
