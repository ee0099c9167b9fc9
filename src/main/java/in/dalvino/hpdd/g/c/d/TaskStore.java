package in.dalvino.hpdd.g.c.d;

import java.util.Map;

/**
 * 仓储层，提供基本参数接口
 *
 */
public abstract class TaskStore {
	/**
	 * 获取当事人属性
	 *
	 * @param key 不同key--对应不同属性
	 * @return 当前属性
	 */
	public abstract int getInt(String key);

	/**
	 * 获得任务完成列表
	 *
	 * @return 任务
	 */
	public abstract Map<String, String> getTasks();

	/**
	 * 从服务器获取已完成的任务id
	 *
	 * @param name 游戏人姓名
	 */
	public abstract void fetchCompleted(String name);

	/**
	 * 标记此id的任务为完成对象
	 *
	 * @param layer 任务id
	 * @return 无意义，返回false
	 */
	public abstract boolean markCompleted(int layer);

	/**
	 * 从是否在完成任务集合中来判断此id任务是否完成
	 *
	 * @param layer 任务id
	 * @return true或false
	 */
	public abstract boolean isCompleted(int layer);
}
