package app.alerts;

import app.shared.SharedResource;
import app.shared.SharedResourceFactory;

public abstract class AppDefaults {
    /**
     * Created once, when the class is initialized, and shared by all users.
     */
    public static final SharedResource defaults = SharedResourceFactory.create();
}
