/*
 * Meets the LiteLoader ConfigPanel contract with an empty panel. The title is null, the height is
 * zero and every event handler has an empty body, so showing the panel draws nothing and all input
 * is ignored.
 */
package com.evterex.voxelmap.litemod;

import com.mumfrey.liteloader.modconfig.ConfigPanel;
import com.mumfrey.liteloader.modconfig.ConfigPanelHost;

public class VoxelMapConfigPanel implements ConfigPanel {

	@Override
	public String getPanelTitle() {
		return null;
	}

	@Override
	public int getContentHeight() {
		// A height of zero leaves the host no content area to lay out or scroll.
		return 0;
	}

	@Override
	public void onPanelShown(ConfigPanelHost host) {
		
	}

	@Override
	public void onPanelResize(ConfigPanelHost host) {
		
	}

	@Override
	public void onPanelHidden() {
		
	}

	@Override
	public void onTick(ConfigPanelHost host) {
		
	}

	@Override
	public void drawPanel(ConfigPanelHost host, int mouseX, int mouseY, float partialTicks) {
		
	}

	@Override
	public void mousePressed(ConfigPanelHost host, int mouseX, int mouseY, int mouseButton) {
		
	}

	@Override
	public void mouseReleased(ConfigPanelHost host, int mouseX, int mouseY, int mouseButton) {
		
	}

	@Override
	public void mouseMoved(ConfigPanelHost host, int mouseX, int mouseY) {
		
	}

	@Override
	public void keyPressed(ConfigPanelHost host, char keyChar, int keyCode) {
		
	}

}
