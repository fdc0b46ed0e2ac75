/**
 * 计时事件：游戏窗口的javax.swing.Timer每秒发出一个
 */
class TimerEvent extends java.util.EventObject {
	/**
	 * EventObject throws IllegalArgumentException when src is null.
	 */
	TimerEvent(Object src){
		super(src);
	}
}
