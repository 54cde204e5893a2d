// Stand-in for the Crashlytics breadcrumb source.
package breadcrumbs;

import crash.BreadcrumbHandler;

public interface BreadcrumbProvider {
    void setBreadcrumbHandler(BreadcrumbHandler handler);
}
