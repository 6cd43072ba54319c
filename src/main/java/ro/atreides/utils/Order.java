/*
 * An order as readOrder builds it from the id, cod_fiscal and id_client columns. A NULL id_client
 * reads as 0 and a NULL cod_fiscal as null.
 */
package ro.atreides.utils;

public final class Order {
    private final int id;
    private final String codFiscal;
    private final int idClient;

    public Order(int id, String codFiscal, int idClient) {
        this.id = id;
        this.codFiscal = codFiscal;
        this.idClient = idClient;
    }

    public int getId() {
        return id;
    }

    public String getCodFiscal() {
        return codFiscal;
    }

    public int getIdClient() {
        return idClient;
    }
}
