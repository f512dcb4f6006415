package app.mapping

import app.data.RenraTroEntity
import app.model.RenraTro

object LinkMapper : (RenraTroEntity) -> RenraTro {
    override fun invoke(entity: RenraTroEntity): RenraTro {
        // Arguments must follow RenraTro's order: userId, action, then actionInfo.
        return entity.run{
            RenraTro(userId, action, actionInfo)
        }
    }
}
