// Stand-in for the Crashlytics breadcrumb handler.
package crash;

public class BreadcrumbHandler {
    public CrashCore core;
}
