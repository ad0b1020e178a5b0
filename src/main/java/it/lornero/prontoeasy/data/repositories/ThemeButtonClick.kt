package it.lornero.prontoeasy.data.repositories

//INIZIO PARTE TEMA
object ThemeButtonClick : () -> Unit {
    /**
     * Singleton function object, passable anywhere a () -> Unit callback is accepted.
     */
    override fun invoke() {}
}
//FINE PARTE TEMA
