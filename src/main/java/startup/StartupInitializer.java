package startup;

public final class StartupInitializer {
    public static int traceFlag;
}
