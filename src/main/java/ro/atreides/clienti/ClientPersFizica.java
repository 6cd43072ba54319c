/*
 * A person client. It adds a last name, a first name and an id-card key to the id and country kept
 * by Client. ClientRegistry builds one from a clients row whose cui is NULL.
 */
package ro.atreides.clienti;

import ro.atreides.utils.Client;

public final class ClientPersFizica extends Client {
    private final String lastname;
    private final String firstname;
    /**
     * Read with getInt from id_buletin, so a NULL column gives 0.
     */
    private final int idBuletin;

    public ClientPersFizica(int id, int idCountry, String lastname, String firstname, int idBuletin) {
        super(id, idCountry);
        this.lastname = lastname;
        this.firstname = firstname;
        this.idBuletin = idBuletin;
    }

    public String getLastname() {
        return lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getIdBuletin() {
        return idBuletin;
    }
}
