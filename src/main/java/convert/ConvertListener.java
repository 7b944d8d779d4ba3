/*
 * Subtype of EditorListener that declares no methods of its own.
 */
package convert;

import editor.EditorListener;

public interface ConvertListener extends EditorListener {
}
