/*
 * Router class for bonus cards, with no fields or methods.
 */
package ru.rambler.buyticket.navigation.router;

public class BonusCardsRouter {
}
