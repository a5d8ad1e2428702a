package app.landmarks;

/**
 * The map's gestures, raised by MapGestureHandler with dispatch: the first listener that returns
 * true takes the event. Pointer events carry a PointerEvent; doubleTap the second and the first
 * tap's points; longPress the down and the current point, multiLongPress also the pointer count.
 */
public class GestureEvents extends EventRegistry {

	public final EventKey pointerDown = new EventKey("onPointerDown");
	public final EventKey pointerMove = new EventKey("onPointerMove");
	public final EventKey pointerUp = new EventKey("onPointerUp");
	public final EventKey pointerCancel = new EventKey("onPointerCancel");
	public final EventKey singleTap = new EventKey("onSingleTap");
	public final EventKey doubleTap = new EventKey("onDoubleTap");
	public final EventKey longPress = new EventKey("onLongPress");
	public final EventKey multiLongPress = new EventKey("onMultiLongPress");
	public final EventKey wheelForward = new EventKey("onWheelForward");
	public final EventKey wheelBackward = new EventKey("onWheelBackward");

	@Override
	public void registerEvents() {
		register(new EventKey[] { pointerDown, pointerMove, pointerUp, pointerCancel, singleTap, doubleTap,
				longPress, multiLongPress, wheelForward, wheelBackward });
	}
}
