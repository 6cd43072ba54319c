/*
 * A company client: Client's id and country plus its cui. ClientRegistry picks this type whenever
 * the row's cui is not NULL.
 */
package ro.atreides.clienti;

import ro.atreides.utils.Client;

public final class ClientPersJuridica extends Client {
    private final String cui;

    public ClientPersJuridica(int id, int idCountry, String cui) {
        super(id, idCountry);
        this.cui = cui;
    }

    public String getCui() {
        return cui;
    }
}
