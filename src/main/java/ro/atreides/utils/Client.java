/*
 * The base of both client kinds: a database id and a country id, which
 * ClientRegistry.getCountryCode turns into a code.
 */
package ro.atreides.utils;

public class Client {
    private final int id;
    private final int idCountry;

    public Client(int id, int idCountry) {
        this.id = id;
        this.idCountry = idCountry;
    }

    public int getId() {
        return id;
    }

    public int getIdCountry() {
        return idCountry;
    }
}
