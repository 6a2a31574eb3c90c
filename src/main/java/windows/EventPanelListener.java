package windows;

import timeline.Event;

/**
 *
 * This interface forces the implementations of mousing events for a {@link EventPanel}
 *
 */
public interface EventPanelListener {

	/**
	 * Updates the event panel when the mouse is pressed on an panel
	 *
	 * @param e event associated with panel pressed
	 */
	public void updatePanelPress( Event e );

	/**
	 * Updates the event panel when the mouse starts hovering over an event panel.
	 *
	 * @param event event associated with panel being hovered over
	 */
	public void updatePanelHoverEnter( Event event );

	/**
	 * Updates the event panel when the mouse stops hovering over an event panel.
	 */
	public void updatePanelHoverExit();
}
