// Stand-in for the appcompat MenuBuilder.
package menu;

public class MenuModel {
}
