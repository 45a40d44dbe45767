package net.norretia.me.sfasonsrep;

/**
 * Entry of a searchable name/id pick list: getCountry() is the name shown, getPopulation() its id.
 */
public class pincodeWorldPopulation {
    private String country;
    private String population;

    public pincodeWorldPopulation(String country, String population) {
        this.country = country;
        this.population = population;
    }

    public String getCountry() {
        return country;
    }

    public String getPopulation() {
        return population;
    }
}
