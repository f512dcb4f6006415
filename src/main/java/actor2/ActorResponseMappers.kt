package actor2

import app.mapping.ContentMappers
import app.model.Actor
import app.model.Bio
import no.rensavo.data.common.model.dto.SingleActorBioDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleActorResultDto

/** Maps the body of the actor-info request (the "artist" object) to the actor, without bio. */
val ActorInfoErrorLambda: suspend (SingleActorResultDto) -> Actor = { dto -> ContentMappers.actorMapper(dto.actor) }

/** Maps the body of the actor-bio request to the bio. */
val ActorBioErrorLambda: suspend (SingleActorBioDto) -> Bio = { dto -> ContentMappers.bioMapper(dto) }
