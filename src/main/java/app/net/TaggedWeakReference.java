/*
 * A weak reference to a ReferentHolder that also keeps a strong reference to an arbitrary tag.
 */
package app.net;

import java.lang.ref.WeakReference;

public final class TaggedWeakReference extends WeakReference {
    public final Object tag;

    public TaggedWeakReference(final ReferentHolder referentHolder, final Object tag) {
        super(referentHolder);
        this.tag = tag;
    }
}
