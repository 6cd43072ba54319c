/*
 * Immutable holder of an identity card's cnp, as ClientRegistry.findIdCard reads it.
 */
package ro.atreides.clienti;

public final class BiCi {
    private final String cnp;

    public BiCi(String cnp) {
        this.cnp = cnp;
    }

    public String getCnp() {
        return cnp;
    }
}
