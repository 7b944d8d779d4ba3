/*
 * Subtype of EditorListener that declares no methods of its own.
 */
package expedite;

import editor.EditorListener;

public interface ExpediteListener extends EditorListener {
}
