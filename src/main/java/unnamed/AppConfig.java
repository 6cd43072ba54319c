package unnamed;

/**
 * One instance, made at class load; its fields are mutable and shared by every caller.
 */
final class AppConfig {
    private static final AppConfig instance = new AppConfig();
    final TableSettings tableSettings = new TableSettings();
    /** Carried by each ERP article offered for choice. */
    long defaultId;

    static AppConfig getInstance() {
        return instance;
    }
}
