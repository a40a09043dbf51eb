/*
 * Two-call contract, register and unregister, for objects the factory builds.
 */
package unnamed;

public interface PushRegistration {
    void register();

    void unregister();
}
