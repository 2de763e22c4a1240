package app.graphql.partner;

/** Marks the running location service; AppService keeps itself under this type. */
public interface PartnerListener {
}
