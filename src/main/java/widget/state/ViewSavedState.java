package widget.state;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelCreator;

/**
 * Base for a saved view state that wraps the parent's state; a missing parent state is read back as EMPTY_STATE.
 */
public abstract class ViewSavedState implements Parcelable {
    /**
     * Provides the system supplied base state.
     */
    public final Parcelable superState;
    /**
     * Signals an empty state.
     */
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public ViewSavedState() {
        superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(superState, flags);
    }

    /**
     * Convenience constructor.
     *
     * @param parcel The source to read from.
     * @param loader The class loader.
     */
    public ViewSavedState(final Parcel parcel, final ClassLoader loader) {
        final Parcelable state = parcel.readParcelable(loader);
        superState = state != null ? state : EMPTY_STATE;
    }

    /**
     * Wraps the parent state; EMPTY_STATE is kept as null.
     *
     * @param superState (required) The ViewSavedState of the parent class.
     */
    public ViewSavedState(final Parcelable superState) {
        if (superState == null) throw new IllegalArgumentException("superState must not be null");
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ParcelCreator(3);
}
