/*
 * Immutable pair of a BalanceUnit currency and a float amount with value equality.
 */
package app.model;

public final class Price {
    public final BalanceUnit currency;
    public final float price;

    /**
     * @param currency The currency unit.
     * @param price    The price.
     */
    public Price(BalanceUnit currency, float price) {
        this.currency = currency;
        this.price = price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Price other)) return false;
        if (this.currency != other.currency) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode below.
        return Float.compare(price, other.price) == 0;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if currency is null.
        int result = currency.hashCode();
        result = 31 * result + Float.hashCode(price);
        return result;
    }

    @Override
    public String toString() {
        return "Price(currency=" + currency + ", price=" + price + ")";
    }
}
