/*
 * A screen with only MenuActivity's tracking and click gate.
 */
package de.allevel.minitekremote.UI.setup;

import de.allevel.minitekremote.UI.MenuActivity;

public class ChooseInterfaceActivity extends MenuActivity
{
}
