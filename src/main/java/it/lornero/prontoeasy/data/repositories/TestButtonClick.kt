package it.lornero.prontoeasy.data.repositories

//INIZIO PARTE TEST
object TestButtonClick : () -> Unit {
    /**
     * Singleton function object, passable anywhere a () -> Unit callback is accepted.
     */
    override fun invoke() {}
}
//FINE PARTE TEST
