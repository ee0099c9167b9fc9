/*
 * Abstract task reward: subclasses act on a task's panel in grant.
 */
package in.dalvino.hpdd.game.task.gift;

import in.dalvino.hpdd.g.c.c.PanelBuilder;

public abstract class GiftHandler { //gift
    public abstract void grant(PanelBuilder builder);
}
