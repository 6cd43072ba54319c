// Stand-in for the maker's Soft1 ERP library (domain class), not to be had.
package ro.deversoft.integrations.erp.api.domain;

public final class Customer {
    private String countryCode;
    private String nationalId;
    private boolean isCompany;

    public static Customer builder() {
        return new Customer();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String buildKey() {
        return countryCode + "|" + nationalId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Customer && buildKey().equals(((Customer) other).buildKey());
    }

    @Override
    public int hashCode() {
        return buildKey().hashCode();
    }

    public Customer setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public Customer setNationalId(String nationalId) {
        this.nationalId = nationalId;
        return this;
    }

    public Customer setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
        return this;
    }

    public Customer build() {
        return this;
    }
}
