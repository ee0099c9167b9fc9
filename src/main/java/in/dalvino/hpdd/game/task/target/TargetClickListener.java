/*
 * Click handler for a ready task's button: it moves the panel from the open list to the done list,
 * redraws it as completed, then grants its reward.
 */
package in.dalvino.hpdd.game.task.target;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.g.c.c.PanelBuilder;

final class TargetClickListener extends ClickListener {
    private final PanelBuilder    builder;
    final TargetHandler target;
    
    /**
     * Instantiates a new Target click listener.
     *
     * @param self    the self
     * @param builder the builder
     */
    TargetClickListener(final TargetHandler self, PanelBuilder builder) {
        this.target = self;
        this.builder = builder;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Drops the panel from the list that getSortedTasks returns.
        this.target.manager.tasks.remove(builder);
        this.target.showComplete(builder);
        super.clicked(event, x, y);
        // Skipped when no gift handler registered itself as the panel's item.
        if (this.builder.item != null) {
            builder.item.grant(builder);
        }
    }
}
