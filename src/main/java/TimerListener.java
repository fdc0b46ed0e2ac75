/**
 * 每秒收到一个TimerEvent的对象(游戏窗口用它走计时)
 */
interface TimerListener extends java.util.EventListener {
	/**
	 * Receives one TimerEvent per call; the event's source is the sender.
	 */
	void timeElapsed(TimerEvent e);
}
