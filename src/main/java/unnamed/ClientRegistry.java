/*
 * Looks up clients, country codes and identity cards by id through RestLogic.first; each lookup
 * returns null when no row matches.
 */
package unnamed;

import ro.atreides.clienti.BiCi;
import ro.atreides.clienti.ClientPersFizica;
import ro.atreides.clienti.ClientPersJuridica;
import ro.atreides.restaurant.logic.RestLogic;
import ro.atreides.utils.Client;

final class ClientRegistry {
    private static final ClientRegistry instance = new ClientRegistry();

    static ClientRegistry getInstance() {
        return instance;
    }

    /** A company (it has a cui) or a person; null when none. */
    Client findClient(int id) {
        // The subclass depends on cui alone: a non-NULL cui gives a company even when the name
        // columns are filled. A NULL id_buletin reads as 0.
        return RestLogic.getInstance().first("SELECT id_country, cui, lastname, firstname, id_buletin FROM clients"
            + " WHERE id = ?", rs -> rs.getString(2) != null ? new ClientPersJuridica(id, rs.getInt(1), rs.getString(2))
                : new ClientPersFizica(id, rs.getInt(1), rs.getString(3), rs.getString(4), rs.getInt(5)), id);
    }

    String getCountryCode(int idCountry) {
        // Resolves a Client's idCountry to its code, or null for an unknown country.
        return RestLogic.getInstance().first("SELECT code FROM countries WHERE id = ?", rs -> rs.getString(1), idCountry);
    }

    BiCi findIdCard(int id) {
        return RestLogic.getInstance().first("SELECT cnp FROM id_cards WHERE id = ?", rs -> new BiCi(rs.getString(1)), id);
    }
}
